/*
 * Base for services, sharing one static class_310 handle taken from method_1551 at class load.
 */
package io.max.monumentum.service;

import net.minecraft.class_310;

public abstract class Service implements IService {
    protected static class_310 minecraft = class_310.method_1551();

}
