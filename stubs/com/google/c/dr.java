// Stand-in for com.google.protobuf.ExtensionRegistry (type only).
package com.google.c;

public class dr extends du {
}
