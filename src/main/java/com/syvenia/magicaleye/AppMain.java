/*
 * Application subclass that adds helpers for string-array resources whose entries are
 * comma-separated fields. Each helper reads the entry at an index through the inherited
 * getArrayItem, takes one field and resolves it as a drawable or string resource name.
 */
package com.syvenia.magicaleye;

import android.content.res.Resources;

import com.syvenia.mdlExtension.TrackedApplication;

import app.game.BitmapUtils;
import app.game.GameActivity;

public class AppMain extends TrackedApplication {

    /**
     * 文字列配列中で特定インデックスの文字列をカンマで分割し、field番目の項目を空白を除いて返す。
     * 項目が無い場合は空文字を返す。
     */
    private static String getSplitPart(String key, int index, int field) {
        String data = getArrayItem(key, index);
        String[] items = data.split(",", 0);
        // A field past the end yields "". For example, "a,b" splits into 2 items, so field 2 gives
        // "". With limit 0, trailing empty fields are dropped, so "a,b,," also gives 2 items.
        if (field > items.length - 1) {
            return "";
        }
        // Removes every space, not only those at the ends, so " my img" becomes "myimg".
        return items[field].replace(" ", "");
    }

    /**
     * 文字列配列の2番目の項目からリソースIDを取得する。
     */
    static int resolveDrawableAt2(GameActivity activity, String key, int index) {
        String name = getSplitPart(key, index, 2);
        return BitmapUtils.getDrawableId(activity, name);
    }

    /**
     * 文字列配列の1番目の項目からリソースIDを取得する。
     */
    static int resolveDrawableAt1(GameActivity activity, String key, int index) {
        String name = getSplitPart(key, index, 1);
        return BitmapUtils.getDrawableId(activity, name);
    }

    /**
     * 文字列配列の3番目の項目から文字列リソースIDを取得し、文字列を返す。
     */
    static String getStringResourceAt3(GameActivity activity, String key, int index) {
        String name = getSplitPart(key, index, 3);
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // The looked-up name is field 3, the fourth comma-separated item, counting from 0.
        return activity.getString(resources.getIdentifier(name, "string", packageName));
    }

}
