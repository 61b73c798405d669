package com.velrolio.sj.ui.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapRouteViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public MapRouteViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is dashboard fragment");
    }

}
