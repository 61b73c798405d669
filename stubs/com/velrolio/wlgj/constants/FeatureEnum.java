// Stand-in for the maker's shared library, which can't be had: paid features.
package com.velrolio.wlgj.constants;

public enum FeatureEnum {
    MAP_VR
}
