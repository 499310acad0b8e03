/*
 * Contract for turning a JSON string into an instance of the given class.
 */
package com.li.network.http.Parser;

/**
 * Describe:解析
 */
public interface IParser {
  public <T> T parser2javaBean(String json, Class<T> res);
}
