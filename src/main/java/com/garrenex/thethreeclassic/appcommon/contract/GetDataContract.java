package com.garrenex.thethreeclassic.appcommon.contract;

import java.util.Map;

/**
 * View and presenter of a plain data fetch.
 */
public interface GetDataContract {
    interface V {
        void onSuccess(Object result);

        void onFail(int code, String msg);
    }

    interface P {
        void getData(int type, Map<String, Object> params);
    }
}
