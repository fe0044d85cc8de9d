// Stand-in for the Aliyun real-person verification SDK (RPSDK biometrics): com.alibaba.security.biometrics.service.model.ABDetectContext.
package com.alibaba.security.biometrics.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the face detection. This stand-in runs no detection, so the result holds no actions.
 */
public class ABDetectContext {

    private static final ABDetectContext INSTANCE = new ABDetectContext();

    private final Result result = new Result();

    public static ABDetectContext getInstance() {
        return INSTANCE;
    }

    public Result getResult() {
        return result;
    }

    /** The detection result: the results of its actions, in order. */
    public static class Result {
        private final List<Object> as = new ArrayList<>();

        public List<Object> getAs() {
            return as;
        }
    }
}
