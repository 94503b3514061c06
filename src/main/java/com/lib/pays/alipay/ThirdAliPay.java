// Stand-in for the pay module's Alipay channel (the Alipay SDK is not served by any registry). No
// payment can be made here, so every payment is reported as failed through IOnBack; nothing is ever
// reported as paid.
package com.lib.pays.alipay;

import android.content.Context;

import com.lib.IOnBack;
import com.lib.pays.IThirdPay;

public class ThirdAliPay implements IThirdPay {
    private IOnBack onBack;

    public ThirdAliPay(Context context) {
    }

    @Override
    public void handleBack(IOnBack onBack) {
        this.onBack = onBack;
    }

    @Override
    public void toAliPay(String json) {
        if (onBack != null) {
            onBack.onFalseBack(new UnsupportedOperationException("Alipay not available"));
        }
    }
}
