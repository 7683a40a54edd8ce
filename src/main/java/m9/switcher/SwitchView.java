/*
 * Backs a Titanium view with a native Android Switch. Creation properties set its checked state
 * and its on and off labels. Every checked change, whether it comes from the user or from code, is
 * sent to the proxy as a change event carrying the new value.
 */
package m9.switcher;

import android.widget.CompoundButton;
import android.widget.Switch;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class SwitchView extends TiUIView implements CompoundButton.OnCheckedChangeListener {

    public Switch view;

    public SwitchView(TiViewProxy proxy) {
        super(proxy);

        view = new Switch(proxy.getActivity());
        // The listener is attached before processProperties sets the value, so an initial value of
        // true also fires a change event.
        view.setOnCheckedChangeListener(this);
        this.setNativeView(view);
    }

    @Override
    public void processProperties(final KrollDict d) {
        super.processProperties(d);

        if (d.containsKey(TiC.PROPERTY_VALUE)) {
            boolean isChecked = d.getBoolean(TiC.PROPERTY_VALUE);
            view.setChecked(isChecked);
        }

        if (d.containsKey(TiC.PROPERTY_TITLE_ON)) {
            String textOn = d.getString(TiC.PROPERTY_TITLE_ON);
            view.setTextOn(textOn);
        }

        if (d.containsKey(TiC.PROPERTY_TITLE_OFF)) {
            String textOff = d.getString(TiC.PROPERTY_TITLE_OFF);
            view.setTextOff(textOff);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KrollDict eventData = new KrollDict();
        eventData.put(TiC.PROPERTY_VALUE, isChecked);
        this.proxy.fireEvent("change", eventData);
    }
}
