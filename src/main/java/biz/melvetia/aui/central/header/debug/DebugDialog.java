/*
 * Builds and runs the debug dialog: it creates its own secondary dispatcher, receives the primary
 * one by injection, and wires a DebugStore and a DebugKeeper over the inflated layout. showDialog
 * binds the store and subscribes, and each State the dialog then receives rebinds the keeper and
 * shows the dialog. Backend-picker requests open a host list whose choice is posted back as a
 * SwitchBackend event. Closing or cancelling leads to destroy, which unsubscribes, unbinds keeper
 * and store, and dismisses.
 */
package biz.melvetia.aui.central.header.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.Injectable;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;

import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class DebugDialog implements Injectable
{
    // -------------------------------------------------------------------------
    // Members PRIMARY / Dagger

    @Inject
    Dispatcher primDispatcher;


    // -------------------------------------------------------------------------
    // Members SECONDARY

    Dispatcher secDispatcher;


    // -------------------------------------------------------------------------
    // Members

    private final Context context;

    private DebugStore store;

    private DebugKeeper keeper;

    private ApplicationComponent applicationComponent;

    private Dialog dialog;


    // -------------------------------------------------------------------------
    // Constructor
    public DebugDialog(Context context)
    {
        this.context = context;
        secDispatcher = new Dispatcher();
        // initializeInjector must run first because inject uses the component it stores, and both
        // must run before the store is built, since the store needs primDispatcher.
        initializeInjector();
        inject();

        // Create store
        store = new DebugStore(primDispatcher, secDispatcher);

        // Create keeper
        final View view = LayoutInflater.from(context).inflate(R.layout.abapp_scr_dialog_debug, null);
        keeper = new DebugKeeper(secDispatcher, view);

        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view passed to the keeper is also the dialog's content, so the keeper's bound fields
        // are the views the user sees.
        builder.setView(view).setOnCancelListener(onCancel).setNegativeButton("Close", onNegativeButton);
        dialog = builder.create();
    }


    // -------------------------------------------------------------------------
    // Methods IN
    public void showDialog()
    {
        // The store registers its @Produce method on secDispatcher first; subscribing this dialog
        // afterwards lets an Otto-style bus hand over the current State at once, which is what
        // makes on(State) bind the keeper and show the dialog.
        store.bind();
        secDispatcher.register(this);
    }

    public void destroy()
    {
        secDispatcher.unregister(this);
        if (keeper != null)
        {
            keeper.unbind();
        }
        if (store != null)
        {
            store.unbind();
        }
        dialog.dismiss();
    }


    // -------------------------------------------------------------------------
    // Methods IN
    @Subscribe
    public void on(final DebugStore.State state)
    {
        // Runs for every State posted on the secondary dispatcher, not only the first, so each
        // emit rebinds the keeper and calls show again.
        if (keeper != null)
        {
            keeper.bind(state);
            dialog.show();
        }
    }

    @Subscribe
    public void on(final DebugActions.ShowSwitchBackendDialog e)
    {
        // [1] List
        final List<String> adcHostList = Lists.newLinkedList();
        final List<String> personalizeHostList = Lists.newLinkedList();
        // The three lists run in parallel: entry i of each forms one backend, so they must be
        // filled together and in the same order.
        final List<String> publicHostList = Lists.newLinkedList();

        // [1] Set Data
        adcHostList.add("alpha.backend.example");
        personalizeHostList.add("alpha-he.backend.example");
        publicHostList.add("https://alpha-public.backend.example:443");

        adcHostList.add("beta.backend.example");
        personalizeHostList.add("beta-he.backend.example");
        publicHostList.add("https://beta-public.backend.example:443");

        adcHostList.add("gamma.backend.example");
        personalizeHostList.add("gamma-he.backend.example");
        publicHostList.add("https://gamma-public.backend.example:443");

        // i runs from 1 to 254, adding 254 numbered hosts after the 3 presets, 257 entries in all;
        // for these the same bare value goes into all three lists.
        for (int i = 1; i < 255; i++)
        {
            adcHostList.add("192.168.10." + i);
            personalizeHostList.add("192.168.10." + i);
            publicHostList.add("192.168.10." + i);
        }

        // [1] generate in Array
        final CharSequence[] hosts = adcHostList.toArray(new CharSequence[adcHostList.size()]);

        // [2] Create Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select backend").setItems(hosts, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The 'which' argument contains the index position
                // of the selected item
                if (secDispatcher != null)
                {
                    secDispatcher.post(new DebugActions.SwitchBackend(adcHostList.get(which), personalizeHostList.get(which), publicHostList.get(which)));
                    Toast.makeText(context, "Please force close AppData to connect to the new backend.", Toast
                            .LENGTH_LONG).show();
                }
            }
        });

        // [3] Show
        builder.show();
    }


    // -------------------------------------------------------------------------
    // Listeners

    private DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(final DialogInterface dialog)
        {
            destroy();
        }
    };

    private DialogInterface.OnClickListener onNegativeButton = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(final DialogInterface dialog, final int which)
        {
            // cancel triggers onCancel, so the Close button and a back-press both end in destroy.
            dialog.cancel();
        }
    };


    @Override
    public void initializeInjector()
    {
        applicationComponent = ((AppDataApplication) context.getApplicationContext()).getComponent();
    }

    @Override
    public void inject()
    {
        applicationComponent.inject(this);
    }
}
