/*
 * Hands StringBuilder creation for the given text to StringBuilderUtils.newBuilder and adds
 * nothing of its own.
 */
package com.huawei.hms.mlsdk.mlvision;

import unnamed.StringBuilderUtils;

public class StringBuilders {

    public static StringBuilder newBuilder(String text){
        return StringBuilderUtils.newBuilder(text);
    }
}
