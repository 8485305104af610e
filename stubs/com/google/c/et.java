// Stand-in for com.google.protobuf.Internal.EnumLiteMap (declares nothing: the sources implement it empty).
package com.google.c;

public interface et {
}
