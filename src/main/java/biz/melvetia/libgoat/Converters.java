/*
 * Translates between the app's model objects and the JSON holder classes exchanged with the Go
 * library. Outbound methods fill Json* objects. For config and app info, they then serialize those
 * objects with the caller's ObjectMapper into byte arrays that are passed across the bridge. The
 * inbound methods turn parsed tariff JSON into Tariff objects. Every method is static and keeps no
 * state, so the calls can happen in any order.
 */
package biz.melvetia.libgoat;

import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.api.model.logevent.Payload;
import appdata.android.lib.service.go.model.JsonAppInfo;
import appdata.android.lib.service.go.model.JsonConfig;
import appdata.android.lib.service.go.model.JsonLogEvent;
import appdata.android.lib.service.go.model.JsonLogEventPayload;
import appdata.android.lib.service.go.model.JsonPackageInfo;
import appdata.android.lib.service.go.model.JsonTariff;
import appdata.android.lib.service.go.model.JsonTariffs;

import biz.melvetia.libnative.appscanner.AppScanner;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Converters {

    /**
     * Converts each event in list order, giving one JsonLogEvent per input; an empty list gives an
     * empty list.
     */
    static List<JsonLogEvent> convertToJsonLogEvents(List<? extends LogEvent> logEvents) {
        List<JsonLogEvent> jsonLogEvents = Lists.newArrayList();
        for (LogEvent logEvent : logEvents) {
            jsonLogEvents.add(convertToJsonLogEvent(logEvent));
        }
        return jsonLogEvents;
    }

    /**
     * Copies the type and the library time, and builds a payload only when the event has one;
     * otherwise the payload field is left unset. Each absent optional payload value becomes null
     * in the JSON object.
     */
    static JsonLogEvent convertToJsonLogEvent(LogEvent logEvent) {
        JsonLogEvent jsonLogEvent = new JsonLogEvent();
        jsonLogEvent.type = logEvent.getType();
        jsonLogEvent.libTime = logEvent.getLibTime().getLibTime();
        if (logEvent.getPayload().isPresent()) {
            Payload payload = logEvent.getPayload().get();
            JsonLogEventPayload jsonLogEventPayload = new JsonLogEventPayload();
            jsonLogEventPayload.carrier = payload.getCarrier().orNull();
            jsonLogEventPayload.hintId = payload.getHintId().orNull();
            jsonLogEventPayload.tariffId = payload.getTariffId().orNull();
            jsonLogEventPayload.appLabel = payload.getAppLabel().orNull();
            jsonLogEventPayload.packageName = payload.getPackageName().orNull();
            jsonLogEventPayload.firstInstallTime = payload.getFirstInstallTime().orNull();
            jsonLogEventPayload.referrer = payload.getReferrer().orNull();
            // The raw Map cast drops the generic type so the fields map can be assigned to the
            // JSON field.
            jsonLogEventPayload.fields = (Map) payload.getFields().orNull();
            jsonLogEvent.payload = jsonLogEventPayload;
        }
        return jsonLogEvent;
    }

    /**
     * Every tariff gets the same tokenId, which is the id of the request that fetched them. The
     * result is sorted in Tariff's natural order, not kept in the server's order.
     */
    static List<Tariff> convertTariffs(long tokenId, JsonTariffs tariffs) {
        List<Tariff> tariffList = Lists.newArrayList();
        for (JsonTariff tariff : tariffs.tariffs) {
            tariffList.add(convertTariff(tokenId, tariff));
        }
        Collections.sort(tariffList);
        return tariffList;
    }

    /**
     * Numeric type 0 maps to DURATION, and any other value, such as 1 or 7, maps to BUCKET. The
     * tokenId is stored on the Tariff so that DefaultNewApi.activateTariff can send it back along
     * with the tariff id.
     */
    static Tariff convertTariff(long tokenId, JsonTariff tariff) {
        return new Tariff(tariff.id,
                tariff.hintId,
                tariff.type == 0 ? Tariff.Type.DURATION : Tariff.Type.BUCKET,
                convertStringToSourceType(tariff.sourceType),
                tariff.description,
                tariff.durationSecs,
                tariff.price,
                tariff.recommendationOrder,
                tariff.currency,
                tariff.currencySymbol,
                tariff.formattedPrice,
                tariff.affordable,
                tariff.campaignId,
                tokenId);
    }

    /**
     * Matching trims whitespace and ignores case against the enum constants' string forms, so "
     * Campaign " yields CAMPAIGN. Any text that matches neither, such as "promo", falls back to
     * USER.
     */
    static Tariff.SourceType convertStringToSourceType(String sourceType) {
        String trimmed = sourceType.trim();
        return trimmed.equalsIgnoreCase(Tariff.SourceType.CAMPAIGN.toString()) ? Tariff.SourceType.CAMPAIGN :
                trimmed.equalsIgnoreCase(Tariff.SourceType.USER.toString()) ? Tariff.SourceType.USER :
                        Tariff.SourceType.USER;
    }

    /**
     * Serializes the local settings and the device description into one JSON byte array, which
     * DefaultLibgoat passes to the Go library's Init call.
     */
    static byte[] convertLocalConfig(LocalConfig config, ObjectMapper json) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        JsonConfig jc = new JsonConfig();
        jc.host = config.getAdcHost();
        jc.personalizeHost = config.getPersonalizeHost();
        jc.publicHost = config.getPublicHost();
        jc.skipSms = config.getSkipSms();
        jc.storageDir = config.getStoragePath();

        jc.appdataVersion = config.getLibnativeVersion();
        jc.locale = config.getLocale();
        jc.phoneModelNumbel = config.getDeviceModel();
        jc.processorInfo = config.getProcessorInfo();
        jc.androidVersion = config.getAndroidVersion();
        jc.basebandVersion = config.getBasebandVersion();
        jc.kernelVersion = config.getKernelVersion();
        jc.serialNumber = config.getSerialNumber();

        jc.appPackageName = config.getAppPackageName();

        json.writeValue(output, jc);

        return output.toByteArray();
    }

    /**
     * Builds the JSON answer for one uid: the uid, plus one entry per package with its name,
     * label, version code, version name and fingerprints. GoBridgeAppAgent returns these bytes to
     * the Go side.
     */
    static byte[] convertAppInfo(AppScanner.AppInfo appInfo, ObjectMapper json) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        JsonAppInfo jai = new JsonAppInfo();
        jai.uid = appInfo.getUid();
        jai.packages = Lists.newArrayList();
        for (AppScanner.Package packageInfo : appInfo.getPackages()) {
            JsonPackageInfo p = new JsonPackageInfo();
            p.name = packageInfo.getName();
            p.label = packageInfo.getLabel();
            p.versionCode = packageInfo.getVersionCode();
            p.versionName = packageInfo.getVersionName();
            // Copies the fingerprints into a new ArrayList, so the JSON object does not share the
            // scanner's collection.
            p.fingerprints = Lists.newArrayList(packageInfo.getFingerprints());
            jai.packages.add(p);
        }

        json.writeValue(output, jai);

        return output.toByteArray();
    }
}
