/*
 * Runs one GL program over a textured quad. The expected order is init on the GL thread, then
 * onOutputSizeChanged, then draw for each frame, then destroy; draw does nothing before init.
 * Subclasses look up their uniforms in onInit and change them through setFloat. setFloat only
 * queues the GL call under a lock, and draw runs the queue on its own thread after binding the
 * program.
 */
package filter

import android.opengl.GLES20
import java.nio.FloatBuffer
import java.util.LinkedList

/**
 * A GL program that draws a texture onto the current target; without shaders of its own it draws
 * the texture unchanged. Uniform changes are queued and applied when it next draws.
 */
open class Filter(
    private val vertexShader: String = VERTEX_SHADER,
    val fragmentShader: String = PASSTHROUGH_SHADER
) {
    var program = 0
    var isInitialized = false
    var outputWidth = 0
    var outputHeight = 0
    private var positionLocation = 0
    private var texCoordLocation = 0
    private var textureLocation = 0
    private val pending = LinkedList<Runnable>()

    fun init() {
        // A second call keeps the program it has, so a group can init children that were already
        // set up.
        if (isInitialized) return
        program = linkProgram(vertexShader, fragmentShader)
        positionLocation = GLES20.glGetAttribLocation(program, "position")
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture")
        // Runs once the program is linked, so uniform() inside onInit finds the subclass's names.
        onInit()
        isInitialized = true
    }

    /** Looks up the filter's own uniforms once its program exists. */
    protected open fun onInit() {}

    /**
     * By the GL rules, a name that is not an active uniform gives -1, and setting location -1 is
     * ignored.
     */
    fun uniform(name: String): Int = GLES20.glGetUniformLocation(program, name)

    open fun onOutputSizeChanged(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
    }

    /**
     * The location and value are captured now; queued changes run in order, so the last one for a
     * location wins.
     */
    fun setFloat(value: Float, location: Int) {
        synchronized(pending) {
            pending.add(Runnable {
                GLES20.glUseProgram(program)
                GLES20.glUniform1f(location, value)
            })
        }
    }

    open fun draw(textureId: Int, cube: FloatBuffer, texture: FloatBuffer) {
        if (!isInitialized) return
        GLES20.glUseProgram(program)
        // Shares the lock with setFloat and runs every pending change after glUseProgram, so each
        // lands on this program.
        synchronized(pending) { while (pending.isNotEmpty()) pending.poll()!!.run() }
        cube.position(0)
        // Two floats per vertex, read from the start of each buffer, for the four corners of the
        // strip.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cube)
        GLES20.glEnableVertexAttribArray(positionLocation)
        texture.position(0)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texture)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The sampler reads unit 0, where the texture was just bound.
        GLES20.glUniform1i(textureLocation, 0)
        // Four vertices drawn as a strip make two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    open fun destroy() {
        if (isInitialized) GLES20.glDeleteProgram(program)
        // Reset so that init can link a new program later.
        isInitialized = false
    }

    companion object {
        const val VERTEX_SHADER = """
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec2 textureCoordinate;
void main() {
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
        const val PASSTHROUGH_SHADER = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
}"""

        /** A fragment shader that changes each pixel's colour `color` by the given lines. */
        fun colorShader(uniforms: String, body: String) = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
$uniforms
void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    $body
    gl_FragColor = color;
}"""

        fun linkProgram(vertex: String, fragment: String): Int {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertex))
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragment))
            GLES20.glLinkProgram(program)
            return program
        }

        private fun compile(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            return shader
        }
    }
}
