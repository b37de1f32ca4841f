// AMap SDK stand-in (no AMap search server here): the search error type.
package com.amap.api.services.core;

public class AMapException extends Exception {
}
