// Stand-in for com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner.
package com.google.c;

public interface dk {
  /** assignDescriptors */
  dr a(dj fileDescriptor);
}
