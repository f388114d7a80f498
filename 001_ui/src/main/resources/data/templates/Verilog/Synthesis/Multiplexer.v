always @(*)
  case (<select>)
    2'b00: <output> = <input0>;
    2'b01: <output> = <input1>;
    2'b10: <output> = <input2>;
    default: <output> = <input3>;
  endcase
