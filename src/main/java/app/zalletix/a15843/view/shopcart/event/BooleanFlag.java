/*
 * Public mutable boolean wrapper passed around as a simple flag.
 */
package app.zalletix.a15843.view.shopcart.event;

public class BooleanFlag {
    public boolean enabled = false;

    /**
     * The no-argument form yields true, overriding the field's false initializer.
     */
    public BooleanFlag() {
        this.enabled = true;
    }

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
