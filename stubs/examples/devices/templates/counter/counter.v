// A free-running count whose two top bits drive the LEDs.
module counter #(parameter WIDTH = 26) (
  input  wire       clk,
  input  wire       rst,
  output wire [1:0] led
);
  reg [WIDTH-1:0] count = 0;

  always @(posedge clk) begin
    if (rst)
      count <= 0;
    else
      count <= count + 1'b1;
  end

  assign led = count[WIDTH-1:WIDTH-2];
endmodule
