// Stand-in for Iris' public API: no shader pack is in use unless a test sets one.
package net.irisshaders.iris.api.v0;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private boolean shaderPackInUse;

    private IrisApi() {}

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return shaderPackInUse;
    }

    /** Stand-in setter for tests. */
    public void setShaderPackInUse(boolean inUse) {
        shaderPackInUse = inUse;
    }
}
