// Stand-in for com.google.protobuf.ExtensionRegistryLite (type only; no extensions are used).
package com.google.c;

public class du {
}
