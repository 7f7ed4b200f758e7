package appdata.android.app.dagger;

import java.lang.reflect.Method;

/**
 * Builds a component through its generated Dagger&lt;Name&gt; class (same package). Each argument goes
 * to the builder method whose parameter type accepts it, so modules and parent components may
 * come in any order.
 */
public final class DaggerProvider {

    private DaggerProvider() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createComponent(Class<T> componentInterface, Object... modulesAndDependencies) {
        final String name = componentInterface.getPackage().getName() + ".Dagger" + componentInterface.getSimpleName();
        try {
            final Object builder = Class.forName(name).getMethod("builder").invoke(null);
            for (Object arg : modulesAndDependencies) {
                builderMethodFor(builder, arg).invoke(builder, arg);
            }
            return (T) builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create component " + name, e);
        }
    }

    private static Method builderMethodFor(Object builder, Object arg) throws NoSuchMethodException {
        for (Method m : builder.getClass().getMethods()) {
            if (m.getReturnType() == builder.getClass() && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isAssignableFrom(arg.getClass())) {
                return m;
            }
        }
        throw new NoSuchMethodException(builder.getClass().getName() + " takes no " + arg.getClass().getName());
    }
}
