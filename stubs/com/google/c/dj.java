// Stand-in for com.google.protobuf.Descriptors.FileDescriptor. No descriptors are built: the
// descriptor data is kept as given and the assigner is not run.
package com.google.c;

import java.util.Collections;
import java.util.List;

public class dj {
  /** internalBuildGeneratedFileFrom */
  public static void a(String[] descriptorData, dj[] dependencies, dk assigner) {
  }

  /** getMessageTypes */
  public List d() {
    return Collections.emptyList();
  }
}
