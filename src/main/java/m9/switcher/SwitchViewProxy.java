/*
 * Creates the SwitchView and lets JavaScript set or flip its checked state. Both methods post
 * their work to the UI thread, where they either drive the native Switch or, before the view
 * exists, edit the value property it will be created with.
 */
package m9.switcher;

import android.app.Activity;

import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class SwitchViewProxy extends TiViewProxy {

    /**
     * Null until createView runs. setChecked and toggle reach the widget through it; before that
     * they change the value that the view is created with.
     */
    private SwitchView switchView;

    @Override
    public TiUIView createView(Activity activity) {
        switchView = new SwitchView(this);
        return switchView;
    }

    @Kroll.method
    public void setChecked(final boolean checked) {
        this.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (switchView == null) {
                    properties.put(TiC.PROPERTY_VALUE, checked);
                } else {
                    // Going through the widget fires onCheckedChanged, so a change event follows
                    // whenever the state actually changes.
                    switchView.view.setChecked(checked);
                }
            }
        });
    }

    @Kroll.method
    public void toggle() {
        this.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (switchView == null) {
                    // Before the view exists, toggling flips the stored value: a stored true
                    // becomes false, and processProperties later applies false to the new Switch.
                    properties.put(TiC.PROPERTY_VALUE, !properties.getBoolean(TiC.PROPERTY_VALUE));
                } else {
                    switchView.view.toggle();
                }
            }
        });
    }
}
