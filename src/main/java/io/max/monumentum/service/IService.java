/*
 * Single query each service answers: whether it is currently enabled.
 */
package io.max.monumentum.service;

public interface IService {
    boolean isEnabled();
}
