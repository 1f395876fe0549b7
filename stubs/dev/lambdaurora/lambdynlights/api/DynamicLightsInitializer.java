// Stand-in for LambDynamicLights' entry point interface (the context form and the older no-argument form).
package dev.lambdaurora.lambdynlights.api;

public interface DynamicLightsInitializer {
    default void onInitializeDynamicLights(DynamicLightsContext context) {
        onInitializeDynamicLights();
    }

    default void onInitializeDynamicLights() {}
}
