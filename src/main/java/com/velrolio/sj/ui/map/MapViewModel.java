/*
 * Holds one LiveData whose fixed text is set in the constructor; nothing in this class exposes it.
 */
package com.velrolio.sj.ui.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public MapViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is dashboard fragment");
    }

}
