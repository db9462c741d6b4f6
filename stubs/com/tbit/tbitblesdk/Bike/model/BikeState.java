// Stand-in for BikeState of the Tbit Bluetooth lock SDK (com.tbit.tbitblesdk), which no registry
// here serves: the callers use it as a type only.
package com.tbit.tbitblesdk.Bike.model;

public class BikeState {
}
