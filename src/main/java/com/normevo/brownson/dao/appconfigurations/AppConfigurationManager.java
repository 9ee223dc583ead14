/*
 * Manager built from a Context; its constructor keeps no reference to it.
 */
package com.normevo.brownson.dao.appconfigurations;

import android.content.Context;

public class AppConfigurationManager {

    public AppConfigurationManager(Context context) {
    }
}
