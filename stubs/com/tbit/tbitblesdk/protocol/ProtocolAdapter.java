// Stand-in for the protocol adapter type of the Tbit Bluetooth lock SDK (com.tbit.tbitblesdk),
// which no registry here serves: the type TbitBle.initialize takes (the app passes its
// SecretProtocolAdapter). Own code, written from the callers.
package com.tbit.tbitblesdk.protocol;

public abstract class ProtocolAdapter {
}
