/*
 * Opens one TCP socket to ip:port and moves chars over it as single bytes, widening them on read
 * and cutting them to 8 bits on write. connect() must run first, since the streams are set only
 * there; availableData, receiveData and sendData throw NullPointerException before a successful
 * connect, so callers check isConnected() first.
 */
package tcpcom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;

/**
 * A TCP connection to the device that carries chars as single bytes (0 to 255), both ways.
 */
public class TcpClient {

    private final String ip;
    private final int port;
    private Socket socket;
    private InputStream entrada;
    private OutputStream saida;

    public TcpClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Opens the socket. A failure is only printed; isConnected() then answers false.
     */
    public void connect() {
        try {
            socket = new Socket(ip, port);
            entrada = socket.getInputStream();
            saida = socket.getOutputStream();
        } catch (Exception e) {
            System.out.println("Falha ao conectar em " + ip + ":" + port + ": " + e.getMessage());
            socket = null;
        }
    }

    public boolean isConnected() {
        // Socket.isConnected() stays true after close, so the isClosed() test is what turns this
        // false after disconnect().
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * The number of bytes that can be read now without blocking.
     */
    public int availableData() throws IOException {
        return entrada.available();
    }

    /**
     * Reads up to n bytes, blocking until at least one arrives, and returns one char per byte.
     */
    public char[] receiveData(int n) throws IOException {
        byte[] buffer = new byte[n];
        // read gives -1 at end of stream, and the max turns that into an empty array; e.g. n=4
        // with two bytes waiting gives two chars.
        int lidos = Math.max(entrada.read(buffer, 0, n), 0);
        char[] dados = new char[lidos];
        for (int i = 0; i < lidos; i++) {
            // The mask keeps bytes 0x80 to 0xFF as 128 to 255, so byte -1 becomes char 255 and not
            // U+FFFF.
            dados[i] = (char) (buffer[i] & 0xFF);
        }
        return dados;
    }

    /**
     * Writes each char as one byte (its low 8 bits) and flushes.
     */
    public void sendData(char[] data) {
        byte[] buffer = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Bits above the low 8 are dropped, so U+0141 goes out as 0x41.
            buffer[i] = (byte) data[i];
        }
        try {
            saida.write(buffer);
            saida.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
