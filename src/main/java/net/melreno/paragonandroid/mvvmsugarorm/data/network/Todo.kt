package net.melreno.paragonandroid.mvvmsugarorm.data.network

/**
 *
 * todo: #ApiPassword - create and implement encoded api password and key
 *
 * todo: implementation - in encryption tests, check if given user data input is valid json, with jsonObject or jsonPrimitive
 *
 * todo: implementation - add default-settings json string/file into swagger protected api
 *
 * todo: implementation - implement bitmap image into swagger protected api
 *
 * todo: implementation - implement bitmap compress into swagger protected api - compress witch specified q level (10-100 int), also use Bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream), select bitmap base on filename (org, thumb etc.)
 *
 * todo: implementation - implement encoded bitmap image into swagger protected api, from compressed bitmap
 *
 * todo: implementation - download file swagger protected api
 *
 * todo: implementation - allow accept single image and list of images in fileAttachment/dataArray. Base64encoded binary data or link value are ok.
 *
 * todo: implementation - optimize round order detail upload
 *
 * todo: implementation - optimize module version checker
 *
 * todo: implementation - make sure that ramString from data-muncher is going to json as string format, this is the way what data-muncher require to read ramString correct.
 *
 * todo: implementation - important! ensure that requestBody in headerInterceptor is attached to serverCall, before request is sent to server.
 *
 * todo: implementation - ensure that swaggerOpenApis are not called more than 2 times in 1 second,
 * (own server call, server, data-muncher unload, data-muncher load, data-muncher server dispatchers and store objects)
 *
 * todo - maybe change sugarOrm into roomDatabase, in the future
 *
 *
 */
internal class Todo
