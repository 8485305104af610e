// Stand-in for com.google.protobuf.GeneratedMessage.BuilderParent (type only).
package com.google.c;

public interface ec {
}
