package app.base.util;

public class DeviceUtils {
}
