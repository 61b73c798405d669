/*
 * Holds a private LiveData string that the constructor fills with a fixed message.
 */
package com.velrolio.sj.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public MainViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is notifications fragment");
    }
}
