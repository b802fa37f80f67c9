/*
 * Stand-in for the time-clock device, which this machine lacks; it is not the device.
 * Run: java stubs/Equipamento.java [porta]   (porta 3000 when none is given)
 * It listens on 127.0.0.1, takes one client at a time, prints every packet it receives as text
 * and hex, answers each by sending the same bytes back, and sends each line typed on its standard
 * input to the client as it is (one byte per char), e.g. an online-event request
 * 01+REON+00+0]12345678]15/12/2026 10:00:00]1]0]
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Equipamento {

    private static volatile OutputStream saida;

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        ServerSocket servidor = new ServerSocket(porta, 1, InetAddress.getLoopbackAddress());
        System.out.println("Equipamento aguardando em 127.0.0.1:" + porta);

        Thread teclado = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader leitor = new BufferedReader(new InputStreamReader(System.in));
                try {
                    String linha;
                    while ((linha = leitor.readLine()) != null) {
                        enviar(linha.getBytes(StandardCharsets.ISO_8859_1), linha.length());
                    }
                } catch (IOException e) {
                    System.out.println("Falha ao enviar: " + e.getMessage());
                }
            }
        });
        teclado.setDaemon(true);
        teclado.start();

        while (true) {
            try (Socket cliente = servidor.accept()) {
                System.out.println("Cliente conectado: " + cliente.getRemoteSocketAddress());
                InputStream entrada = cliente.getInputStream();
                saida = cliente.getOutputStream();
                byte[] buffer = new byte[4096];
                int lidos;
                while ((lidos = entrada.read(buffer)) > 0) {
                    System.out.println("Recebido: " + new String(buffer, 0, lidos, StandardCharsets.ISO_8859_1));
                    System.out.println("Bytes:    " + hex(buffer, lidos));
                    enviar(buffer, lidos);
                }
            } catch (IOException e) {
                System.out.println("Conexão encerrada: " + e.getMessage());
            }
            saida = null;
            System.out.println("Cliente desconectado.");
        }
    }

    private static synchronized void enviar(byte[] dados, int tamanho) throws IOException {
        OutputStream destino = saida;
        if (destino == null) {
            System.out.println("Nenhum cliente conectado.");
            return;
        }
        destino.write(dados, 0, tamanho);
        destino.flush();
    }

    private static String hex(byte[] dados, int tamanho) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tamanho; i++) {
            sb.append(String.format("%02X ", dados[i] & 0xFF));
        }
        return sb.toString();
    }
}
