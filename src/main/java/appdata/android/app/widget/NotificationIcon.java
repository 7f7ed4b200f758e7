/*
 * Layout widget that, when inflated, fetches the application's dagger component, injects its bus
 * and then inflates the notification icon layout into itself. Only the two-argument constructor is
 * supported; the others throw after calling the superclass.
 */
package appdata.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.Injectable;
import appdata.android.parent.R;

import javax.inject.Inject;

public class NotificationIcon extends LinearLayout implements Injectable {

    @Inject UiBus bus;

    private ApplicationComponent component;

	public NotificationIcon(@SuppressWarnings("unused") final Context context, @SuppressWarnings("unused") final AttributeSet attrs) {
		super(context, attrs);

		// The component must be fetched first, because inject dereferences it and it is null until
		// initializeInjector runs.
		initializeInjector();
        inject();

		LayoutInflater.from(context).inflate(R.layout.abapp_wid_notification_icon, this);
	}

	@SuppressWarnings("nls")
	public NotificationIcon(@SuppressWarnings("unused") final Context context) {
		super(context);
		throw new UnsupportedOperationException("constructor.not.supported");
	}

	@SuppressWarnings("nls")
	public NotificationIcon(@SuppressWarnings("unused") final Context context, @SuppressWarnings("unused") final AttributeSet attrs, @SuppressWarnings("unused") final int defStyle) {
		super(context, attrs, defStyle);
		throw new UnsupportedOperationException("constructor.not.supported");
	}

    @Override
    public void initializeInjector(){

        // The application context must be an AppDataApplication; any other type fails this cast
        // with a ClassCastException.
        component = ((AppDataApplication)getContext().getApplicationContext()).getComponent();
    }

    @Override
    public void inject(){

        component.inject(this);
    }

}
