// Stand-in for com.google.protobuf.Descriptors.Descriptor (type only; no descriptors are built).
package com.google.c;

public class cy {
}
