/*
 * Holds no state; HomeFragment names it as its view model type.
 */
package com.velrolio.sj.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
