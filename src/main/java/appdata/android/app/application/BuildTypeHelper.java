/*
 * Reports whether any given build type is DEMORELEASE by comparing each constant's name
 * case-insensitively. Null or empty input yields false.
 */
package appdata.android.app.application;

public class BuildTypeHelper {

    public static boolean isBuildType(Type... types){
        boolean isType = false;
        if (null != types) {
            for (Type type : types) {
                // A null element in the array throws NullPointerException from name().
                isType = type.name().equalsIgnoreCase("demorelease");
                if(isType){
                    return isType;
                }
            }
        }
        return isType;
    }

    public enum Type{
        DEBUG,
        RELEASE,
        OPENRELEASE,
        PLAYRELEASE,
        DEMORELEASE
    }
}
