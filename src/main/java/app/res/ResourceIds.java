package app.res;

public abstract class ResourceIds {
    /**
     * Compile-time constant, so code that uses it gets the value inlined when compiled.
     */
    public final static int resourceId = 2131428387;
}
