// Stand-in for the AMap location SDK (com.amap.api.location), a location device that is not
// rebuilt here. Each startLocation reports one fix, on the main thread, whose place comes from
// a setting: the file stubs/location.properties (read from the working directory, the project
// root under Maven), keys latitude, longitude, city, district, address. A system property
// "location.<key>" (e.g. -Dlocation.city=北京市) overrides a key. Without the file and the
// properties the fix fails with error code 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation readFix() {
        Properties settings = new Properties();
        File file = new File("stubs/location.properties");
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                settings.load(reader);
            } catch (IOException e) {
                return new AMapLocation(12, "定位设置读取失败: " + e.getMessage());
            }
        }
        for (String key : new String[]{"latitude", "longitude", "city", "district", "address"}) {
            String value = System.getProperty("location." + key);
            if (value != null) {
                settings.setProperty(key, value);
            }
        }
        if (settings.getProperty("latitude") == null || settings.getProperty("longitude") == null) {
            return new AMapLocation(12, "缺少定位设置 stubs/location.properties");
        }
        return new AMapLocation(Double.parseDouble(settings.getProperty("latitude")),
                Double.parseDouble(settings.getProperty("longitude")),
                settings.getProperty("city", ""), settings.getProperty("district", ""),
                settings.getProperty("address", ""));
    }
}
