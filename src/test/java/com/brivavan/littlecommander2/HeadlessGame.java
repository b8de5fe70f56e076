package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Starts the program headless as it starts itself (a HeadlessApplication running LSDefenseMain)
 * and runs code on its render thread. The headless backend has no GL, so Gdx.gl is a renderer
 * that draws nothing and reports shaders compiled and programs linked.
 */
public class HeadlessGame {
	private static App app;
	private static volatile Throwable failure;
	/** What the player types into the next text boxes, in order; none left: the box is cancelled. */
	static final Queue<String> typed = new ConcurrentLinkedQueue<String>();

	private static class App extends HeadlessApplication {
		App(LSDefenseMain main) {
			super(main, new HeadlessApplicationConfiguration());
		}

		/** Text boxes answered later on the render thread, as the desktop's box answers them. */
		@Override
		public Input getInput() {
			return new MockInput() {
				@Override
				public void getTextInput(TextInputListener listener, String title, String text, String hint) {
					final String answer = typed.poll();
					Gdx.app.postRunnable(() -> {
						if (answer == null)
							listener.canceled();
						else
							listener.input(answer);
					});
				}
			};
		}

		void stop() throws InterruptedException {
			exit();
			mainLoopThread.join(10000);
		}
	}

	/** Starts new LSDefenseMain(handler), after stopping the one a test started before. */
	public static synchronized LSDefenseMain start(ILSDefenseHandler handler) throws Exception {
		stop();
		failure = null;
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			failure = e;
			e.printStackTrace();
		});
		GL20 gl = noGL();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		LSDefenseMain main = new LSDefenseMain(handler);
		app = new App(main);
		return main;
	}

	/** Deletes what the program saved under the tests' home: the next start is a first start. */
	public static void clearHome() {
		new FileHandle(new File(System.getProperty("user.home"), "brivavan")).deleteDirectory();
	}

	public static synchronized void stop() throws InterruptedException {
		if (app != null) {
			app.stop();
			app = null;
		}
	}

	/** Runs code on the render thread and returns its result. */
	public static <T> T call(final Callable<T> code) throws Exception {
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = code.call();
			} catch (Throwable e) {
				error[0] = e;
			} finally {
				done.countDown();
			}
		});
		while (!done.await(50, TimeUnit.MILLISECONDS)) {
			checkFailure();
		}
		if (error[0] instanceof Error) {
			throw (Error) error[0];
		}
		if (error[0] != null) {
			throw (Exception) error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(final Runnable code) throws Exception {
		call(() -> {
			code.run();
			return null;
		});
	}


	/** Waits until condition (checked on the render thread) holds; fails after timeoutMs. */
	public static void waitFor(final BooleanSupplier condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!call(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within " + timeoutMs + " ms");
			}
			Thread.sleep(20);
		}
	}

	private static void checkFailure() {
		if (failure != null) {
			throw new AssertionError("the game thread failed", failure);
		}
	}

	/** A GL20 that draws nothing: ids for glGen and glCreate, shaders compiled, programs linked. */
	public static GL20 noGL() {
		final AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (method.getDeclaringClass() == Object.class) {
				if (name.equals("equals")) {
					return proxy == args[0];
				}
				return name.equals("hashCode") ? System.identityHashCode(proxy) : "noGL";
			}
			if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
					|| (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
				return null;
			}
			if (type == int.class) {
				if (name.startsWith("glGen") || name.startsWith("glCreate")) {
					return ids.incrementAndGet();
				}
				if (name.equals("glCheckFramebufferStatus")) {
					return GL20.GL_FRAMEBUFFER_COMPLETE;
				}
				return 0;
			}
			if (type == boolean.class) {
				return false;
			}
			if (type == float.class) {
				return 0f;
			}
			if (type == String.class) {
				return "";
			}
			return null;
		});
	}
}
