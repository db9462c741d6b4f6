package com.allelio.shareem.customer.vn.base;

import com.tbit.tbitblesdk.protocol.ProtocolAdapter;

/**
 * The lock protocol handed to TbitBle.initialize in BaseApplication.
 */
public class SecretProtocolAdapter extends ProtocolAdapter {
}
