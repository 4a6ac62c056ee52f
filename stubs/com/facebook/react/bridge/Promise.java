// Stand-in for React Native's Promise: a native method's answer to a JS call.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);
}
