/*
 * Runs activity setup in a fixed order: ad control, layout, binding, then initView. Subclasses can
 * therefore use context, adControl and viewBinding inside initView. The binding class is found by
 * reflection from the first type argument of the subclass's generic superclass.
 */
package com.velrolio.sj.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.velrolio.adlib.AdControl;

import java.lang.reflect.ParameterizedType;

/**
 * Sets the layout of initContentView, binds it to VB and, when isUserADControl is true, creates
 * the ad control.
 */
public abstract class BaseActivity<VB extends ViewBinding, VM extends ViewModel> extends AppCompatActivity {

    protected VB viewBinding;
    protected Context context;
    protected AdControl adControl;

    protected abstract int initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    public boolean isUserADControl() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created before the layout is set, so initView can already use it; it stays null when
        // isUserADControl returns false.
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        setContentView(initContentView(savedInstanceState));
        // The first child of android.R.id.content is the root inflated from initContentView's
        // layout, which is the view the binding wraps.
        viewBinding = bind(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initView();
    }

    /**
     * Calls the static bind(View) of the binding class that owner's superclass names first.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB bind(Object owner, View root) {
        // Needs owner's class to extend the generic base directly with concrete type arguments;
        // otherwise the superclass is not a ParameterizedType and this cast throws.
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        try {
            // The binding's static bind is invoked with a null receiver; for a first type argument
            // of FragmentMapBinding this is FragmentMapBinding.bind(root).
            return (VB) ((Class<?>) type.getActualTypeArguments()[0]).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing bind method, are rethrown unchecked, so setup
            // fails at once.
            throw new IllegalStateException(e);
        }
    }
}
