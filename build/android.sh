#!/usr/bin/env bash
# Called by pom.xml in generate-sources. Unpacks the AARs that Maven copied (their classes join
# target/classes, as dexing would join them), then makes R (the app's package, appdata.android.lib
# and each AAR's package) and the resource apk that Robolectric loads, from src/main/res and the
# AARs' res/.
set -euo pipefail
target="$1"
unpack() { # unpack <aar files dir> <aars dir>
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  done
}
unpack "$target/aar-files" "$target/aars"
unpack "$target/aar-files-test" "$target/test-aars"
rm -rf "$target/classes" "$target/kotlin-classes"; mkdir -p "$target/classes"  # no stale app classes from an earlier build
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
done
args=(-S src/main/res)
packages=appdata.android.lib
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] || continue
  args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
