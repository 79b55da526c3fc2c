/*
 * Holds two unrelated helpers: a connectivity check over every network the system reports, and
 * preset color lists. The color lists are built from parallel arrays into ColorModel objects.
 * One-color entries carry -1 where two-color entries carry a drawable resource id.
 */
package com.zenvitor.template.demo.util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvitor.template.demo.entity.ColorModel;
import com.yiganza.enozhhu.hagjan.R;

import java.util.ArrayList;
import java.util.List;

public class NetworkAndColorUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            // Returns true on the first network that is CONNECTED and of Wi-Fi or mobile type.
            // Connected networks of other types, such as Ethernet, are passed over, so the result
            // is false if nothing else qualifies.
            NetworkInfo[] netWorkInfoArray = cm.getAllNetworkInfo();
            if (netWorkInfoArray != null) {
                for (int i = 0; i<netWorkInfoArray.length; i++) {
                    if (netWorkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        NetworkInfo ni = netWorkInfoArray[i];
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    public static List<ColorModel> getDefaultColors() {
        String[] colorCodeArray = new String[] {"#438DDB", "#ffffff", "#FD0203", "#65B5F1", "#A11C12", "#2A385B"};
        String[] colorNameList = new String[] {"蓝色", "白色", "红色", "浅蓝色", "棕色", "青色"};
        List<ColorModel> colorModels = new ArrayList<>();
        // Codes and names are matched by index. The loop runs over the code array, so the name
        // array needs at least as many entries.
        for (int i = 0; i < colorCodeArray.length; i++) {
            int[] colors = new int[1];
            colors[0] = Color.parseColor(colorCodeArray[i]);
            // -1 is passed where getGradientColors passes a drawable resource id.
            colorModels.add(new ColorModel(colors, -1, colorNameList[i]));
        }
        return colorModels;
    }

    public static List<ColorModel> getGradientColors() {
        int[] colorResArray = new int[] {R.drawable.color_grd_0, R.drawable.color_grd_1, R.drawable.color_grd_2, R.drawable.color_grd_3, R.drawable.color_grd_4, R.drawable.color_grd_5, R.drawable.color_grd_6};
        String[] colorCodeArray = new String[] {"#438DDB", "#ffffff", "#FD0203", "#65B5F1", "#A11C12", "#2A385B", "#2A385B"};
        String[] colorNameList = new String[] {"蓝色", "白色", "红色", "浅蓝色", "棕色", "青色", "青色"};
        List<ColorModel> colorModels = new ArrayList<>();
        // The drawable array sets the count at seven, so the code and name arrays need at least
        // seven entries; the last two entries share the same code and name.
        for (int i = 0; i < colorResArray.length; i++) {
            int[] colors = new int[2];
            colors[0] = Color.parseColor(colorCodeArray[i]);
            // Each entry holds two colors: the parsed code first and white second.
            colors[1] = Color.WHITE;
            colorModels.add(new ColorModel(colors, colorResArray[i], colorNameList[i]));
        }
        return colorModels;
    }

}
