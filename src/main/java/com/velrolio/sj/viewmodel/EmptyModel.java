package com.velrolio.sj.viewmodel;

import androidx.lifecycle.ViewModel;

/** View model of the screens that keep no state. */
public class EmptyModel extends ViewModel {
}
