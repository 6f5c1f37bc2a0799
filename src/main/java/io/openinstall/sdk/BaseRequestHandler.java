/*
 * Implements BaseEncoder by creating a MessageEncoder on the given output in initEncoder and
 * delegating encoding and description to it. initEncoder must therefore run before encodeTo or
 * describe.
 */
package io.openinstall.sdk;

import java.io.IOException;

/**
 * 持有MessageEncoder并委托其完成编码的基类。
 */
abstract class BaseRequestHandler extends BaseEncoder {

  protected MessageEncoder encoder;

  @Override
  protected void initEncoder(OutputSink output) throws IOException {
    encoder = new MessageEncoder(output);
  }

  @Override
  protected void encodeTo(EncodeSource source, EncodeSink sink, boolean hasNext) {
    // The sink argument is not used; null is passed in its place.
    encoder.encode(source, null, hasNext);
  }

  @Override
  protected String describe() {
    return encoder.toString();
  }

  protected MessageEncoder getEncoder() {
    return encoder;
  }

  protected BaseRequestHandler() {
  }
}
