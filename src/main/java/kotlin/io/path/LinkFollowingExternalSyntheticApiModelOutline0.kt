/*
 * Builds platform objects by passing each argument straight to one constructor: a notification
 * channel, an advertising-set builder, a class loader, a file-system exception and a
 * key-generation spec builder. Three further methods have empty bodies, and no state is kept
 * between calls.
 */
package kotlin.io.path

import android.app.NotificationChannel
import android.bluetooth.le.AdvertisingSetParameters
import android.security.keystore.KeyGenParameterSpec
import dalvik.system.DelegateLastClassLoader
import java.nio.file.FileSystemException

// Plain constructor wrappers for platform classes.
object LinkFollowingExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newNotificationChannel(
        id: String?,
        name: CharSequence?,
        importance: Int
    ): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun newAdvertisingSetParametersBuilder(): AdvertisingSetParameters.Builder {
        return AdvertisingSetParameters.Builder()
    }

    @JvmStatic
    fun newDelegateLastClassLoader(
        fileName: String?,
        parent: ClassLoader?
    ): DelegateLastClassLoader {
        return DelegateLastClassLoader(fileName, parent)
    }

    @JvmStatic
    fun newFileSystemException(
        file: String?
    ): FileSystemException {
        return FileSystemException(file)
    }

    @JvmStatic
    fun newKeyGenParameterSpecBuilder(
        str: String?,
        purposes: Int
    ): KeyGenParameterSpec.Builder {
        return KeyGenParameterSpec.Builder(str, purposes)
    }

    /**
     * Returns at once with no effect, as do noOp and skip below.
     */
    @JvmStatic
    fun doNothing() {}

    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun skip() {}
}
