// Stand-in for HMS Core's com.huawei.hmf.tasks.OnSuccessListener (Huawei SDK not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
