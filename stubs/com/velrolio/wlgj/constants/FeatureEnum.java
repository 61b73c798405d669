// Stand-in for the maker's shared library (com.velrolio.wlgj), which can't be had: paid features.
package com.velrolio.wlgj.constants;

public enum FeatureEnum {
    MAP_VR
}
