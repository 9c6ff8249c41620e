package com.sap.sxe.sys.seq;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Stream for pretty-printed dumps; print and println write through to the given stream.
 */
public class pp_stream extends PrintStream {

  public pp_stream(OutputStream out) {
    // Created without autoflush, so println does not flush the underlying stream.
    super(out);
  }
}
